/*
 * Parallel width and height tables; index 0 pairs 1280 with 720.
 */
package com.bokecc.stream.zego;

public class VideoResolutions {
	
	public static int[] widths ={1280,640,320,1920};
	public static int[] heights ={720,480,240,1080};

}
