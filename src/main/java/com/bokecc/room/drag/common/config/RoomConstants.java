/*
 * Static holder for values shared across the room code: numeric command codes for room messages,
 * page-slot and layout-mode numbers, server result codes, request paths, keys and layout ratios.
 * DOC_AUTH_LIST_URL and VIDEO_RELATED_URL are compile-time concatenations of BASE_API_URL with a
 * suffix; BASE_API_URL ends in a slash, so the suffixes start without one. The non-final fields
 * (lastKey, the pending lists, the flag and the counters) are mutable statics, so every piece of
 * code in the process reads and writes one shared copy.
 */
package com.bokecc.room.drag.common.config;

import com.bokecc.sskt.base.bean.Ballot;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so code refers to them through the class name and never needs an
 * instance.
 */
public class RoomConstants {
    /**
     * 房间已删除
     */
    public static final int CODE_4104 = 4104;
    /**
     * 分配房间失败
     */
    public static final int CODE_4105 = 4105;
    /**
     * 所有数据
     */
    public static final int CODE_4112 = 4112;
    /**
     * 画笔颜色改变
     */
    public static final int CODE_4114 = 4114;
    /**
     * 禁言
     */
    public static final int CODE_4115 = 4115;
    /**
     * 解除禁言
     */
    public static final int CODE_4116 = 4116;
    /**
     * 新连麦人
     */
    public static final int CODE_4117 = 4117;
    /**
     * 连麦信息交换
     */
    public static final int CODE_4118 = 4118;
    /**
     * 结束连麦人
     */
    public static final int CODE_4119 = 4119;
    /**
     * 通知连麦端填空题及结束
     */
    public static final int CODE_4120 = 4120;
    /**
     * 多端显示
     */
    public static final int CODE_4121 = 4121;
    /**
     * 隐藏白板
     */
    public static final int CODE_4128 = 4128;
    /**
     * 显示白板
     */
    public static final int CODE_4129 = 4129;
    /**
     * 修改文档角度  4130
     */
    public static final int CODE_4130 = 4130;
    /**
     * 全体禁言
     */
    public static final int CODE_4131 = 4131;
    /**
     * 解除全体禁言
     */
    public static final int CODE_4132 = 4132;

    /**
     * Command codes fall into blocks whose last hexadecimal digit runs from 0 to 9. For example,
     * 4112 to 4121 are 0x1010 to 0x1019, and 4128 to 4137 are 0x1020 to 0x1029. That is why the
     * decimal numbers jump from 4121 to 4128 and from 4137 to 4144.
     */
    public static final int CODE_4133 = 4133;
    public static final int CODE_4134 = 4134;
    public static final int CODE_4135 = 4135;
    /**
     * “答案放大”总开关
     * 关 显示false
     * 开 显示true
     */
    public static final int CODE_4136 = 4136;
    /**
     * “解答放大”中单个按钮，选中状态通知学生端
     */
    public static final int CODE_4137 = 4137;
    /**
     * 是否通知学生账户余额变化
     */
    public static final int CODE_4144 = 4144;
    /**
     * 是否通知学生激活信息
     */
    public static final int CODE_4145 = 4145;
    /**
     * 同步奖杯暂存到奖池
     */
    public static final int CODE_4146 = 4146;
    /**
     * 学生房间上课前设置
     */
    public static final int CODE_4147 = 4147;

    /**
     * 小一对一是否打开课堂模式
     */
    public static final int CODE_4148 = 4148;

    /**
     * 去除视频有关命令
     */
    public static final int CODE_4194 = 4194;
    public static final int CODE_4195 = 4195;
    public static final int CODE_4196 = 4196;
    public static final int CODE_4197 = 4197;
    /**
     * 8192 and 12288 are 0x2000 and 0x3000, outside the 0x1000 range that the other codes use.
     */
    public static final int CODE_8192 = 8192;
    public static final int CODE_12288 = 12288;
    /**
     * Holds the same value as CODE_4197, so the two cannot both be case labels in one switch, and
     * a handler cannot tell them apart.
     */
    public static final int CODE_4197_ALT = 4197;
    public static final int CODE_4198 = 4198;
    public static final int CODE_4199 = 4199;
    public static final int CODE_4200 = 4200;
    public static final int CODE_4201 = 4201;

    public static final int CODE_4208 = 4208;
    public static final int CODE_4209 = 4209;
    public static final int CODE_4210 = 4210;
    public static final int CODE_4211 = 4211;
    public static final int CODE_4212 = 4212;
    /**
     * 4469 is 0x1175, so it does not belong to the 0x1070 block it is listed among.
     */
    public static final int CODE_4469 = 4469;
    public static final int CODE_4213 = 4213;
    public static final int CODE_4215 = 4215;
    public static final int CODE_4216 = 4216;
    public static final int CODE_4217 = 4217;
    /**
     * 答题器的通知
     */
    public static final int CODE_4224 = 4224;
    /**
     * 4224 to 4228 open the 0x1080 block; 4229 to 4233, which complete it, are declared further
     * down next to lastKey.
     */
    public static final int CODE_4225 = 4225;
    public static final int CODE_4226 = 4226;
    public static final int CODE_4227 = 4227;
    public static final int CODE_4228 = 4228;

    /**
     * 分组 0~1 相同源通知
     */
    public static final int CODE_4149 = 4149;
    public static final int CODE_4150 = 4150;

    /**
     * 分房通知
     */
    public static final int CODE_4151 = 4151;
    public static final int CODE_4152 = 4152;
    public static final int CODE_4153 = 4153;
    /**
     * 教师/助教上下台通知
     */
    public static final int CODE_4160 = 4160;
    public static final int CODE_4161 = 4161;
    //showDocBoard = true 后发出的第一条激光笔消息
    public static final int CODE_4162 = 4162;
    //showDocBoard = true 后发出的第一条黑板擦消息
    public static final int CODE_4163 = 4163;
    //开始上台
    public static final int CODE_4164 = 4164;
    //结束上台
    public static final int CODE_4165 = 4165;
    //topic
    public static final int CODE_4166 = 4166;
    public static final int CODE_4168 = 4168;
    public static final int CODE_4169 = 4169;

    //峰值转速通知
    public static final int CODE_4176 = 4176;
    public static final int CODE_4177 = 4177;
    public static final int CODE_4178 = 4178;
    public static final int CODE_4179 = 4179;
    public static final int CODE_4180 = 4180;
    public static final int CODE_4181 = 4181;
    public static final int CODE_4182 = 4182;
    public static final int CODE_4183 = 4183;
    public static final int CODE_4184 = 4184;
    public static final int CODE_4185 = 4185;

    /**
     * 快速分组
     */
    public static final int CODE_4192 = 4192;
    public static final int CODE_4193 = 4193;

    /**
     * 成长值通知
     */
    public static final int CODE_4386 = 4386;


    /**
     * 旋转摄像头通知
     */
    public static final int CODE_4361 = 4361;

    /**
     * 小灯塔通知
     */
    public static final int CODE_4368 = 4368;
    /**
     * 4368 to 4377 fill the whole 0x1110 to 0x1119 block.
     */
    public static final int CODE_4369 = 4369;
    public static final int CODE_4370 = 4370;
    public static final int CODE_4371 = 4371;
    public static final int CODE_4372 = 4372;
    public static final int CODE_4373 = 4373;
    public static final int CODE_4374 = 4374;
    public static final int CODE_4375 = 4375;
    public static final int CODE_4376 = 4376;
    public static final int CODE_4377 = 4377;

    /**
     * 用户创建房间通知
     */
    public static final int CODE_4387 = 4387;
    /**
     * Together with 4384 and 4385 (reserved) and 4386 (growth value) declared above, these make up
     * the 0x1120 to 0x1129 block, spread over three places in the file.
     */
    public static final int CODE_4388 = 4388;
    public static final int CODE_4389 = 4389;
    public static final int CODE_4390 = 4390;
    public static final int CODE_4391 = 4391;
    public static final int CODE_4392 = 4392;
    public static final int CODE_4393 = 4393;

    /**
     * 知识树相关通知 4400~4403
     */
    public static final int CODE_4400 = 4400;
    public static final int CODE_4401 = 4401;
    public static final int CODE_4402 = 4402;
    public static final int CODE_4403 = 4403;

    /**
     * 4404 is 0x1134; it follows the knowledge-tree range 4400 to 4403 but sits outside that
     * range's comment.
     */
    public static final int CODE_4404 = 4404;


    /**
     * Mutable and null until some code assigns it; being static, one value is shared by every
     * reader in the process.
     */
    public static String lastKey;
    /**
     * These close the 0x1080 block that starts with CODE_4224 to CODE_4228 above.
     */
    public static final int CODE_4229 = 4229;
    public static final int CODE_4230 = 4230;
    public static final int CODE_4231 = 4231;
    public static final int CODE_4232 = 4232;
    public static final int CODE_4233 = 4233;

    /**
     * 点名
     */
    public static final int CODE_4240 = 4240;
    public static final int CODE_4241 = 4241;
    /**
     * 演讲开始,默认开启演讲者头像标识功能
     */
    public static final int CODE_4242 = 4242;
    /**
     * 关闭演讲者头像标识功能
     */
    public static final int CODE_4243 = 4243;
    /**
     * 激活成功
     */
    public static final int CODE_4244 = 4244;
    /**
     * 4244 to 4249, with 4240 to 4243 above, cover 0x1090 to 0x1099.
     */
    public static final int CODE_4245 = 4245;
    public static final int CODE_4246 = 4246;
    public static final int CODE_4247 = 4247;
    public static final int CODE_4248 = 4248;
    public static final int CODE_4249 = 4249;


    /**
     * 奖杯库相关
     */
    public static final int CODE_4352 = 4352;
    /**
     * With 4352 above and 4361 (declared earlier under the camera-rotation notice), this run
     * covers 0x1100 to 0x1109.
     */
    public static final int CODE_4353 = 4353;
    public static final int CODE_4354 = 4354;
    public static final int CODE_4355 = 4355;
    public static final int CODE_4356 = 4356;
    public static final int CODE_4357 = 4357;
    public static final int CODE_4358 = 4358;
    public static final int CODE_4359 = 4359;
    public static final int CODE_4360 = 4360;

    /**
     * 预留
     */
    public static final int CODE_4384 = 4384;
    public static final int CODE_4385 = 4385;
    /**
     * 发送Timer时间，Timer实现每隔两秒粘包数据
     */
    public static  final long DELAY_MS_2000 = 2000;


    /**
     * @param pendingIntCodes 待粘包命令码数据列
     * @param stringList 待粘包命令码系列对应的内容
     * @param enabledFlag 粘包启动标志，false不粘包，true粘包
     * @param jobPendingCount 当前Job待粘包列数
     * @param jobChangeCount 当前Job列表的变化因子，防止粘包执行过程中有新命令码进入
     * @param statisticLists 粘包数据中投票统计数据集合
     */
    /**
     * Share of the usable height that the video column takes, by document area size 0 to 3.
     */
    public static final float[] WEIGHTS = {0.2f, 0.15f, 0.2f, 0.25f};

    /**
     * Batching state shared by all callers. pendingIntCodes and stringList start empty,
     * enabledFlag starts false and both counters start at zero. Nothing in this class resets them,
     * so any reset is up to the code that uses them.
     */
    public static ArrayList<Integer> pendingIntCodes = new ArrayList<>();
    public static ArrayList<String> stringList = new ArrayList<>();
    public static boolean enabledFlag = false;
    public static int intCounterA = 0;
    public static int intCounterB = 0;
    /**
     * One list of ballot statistics per entry; starts empty like the other batching lists.
     */
    public static ArrayList<List<Ballot.Statisic>> statisticLists = new ArrayList<>();

    //设置教师权限的方法
    public static final String TEACHER_PERMISSION_METHOD="setTeacherPermission";
    /*分组通知*/
    public static final int VALUE_47 = 47;
    public static final int VALUE_20 = 20;
    public static final int VALUE_170 = 170;
    public static final int VALUE_255 = 255;
    /**
     * 0x96 is 9 × 16 + 6 = 150.
     */
    public static final int VALUE_150 = 0x96;
    /**
     * 0x70 is 7 × 16 = 112.
     */
    public static final int VALUE_112 = 0x70;
    public static final int VALUE_10 = 10;
    public static final int VALUE_4 = 4;
    //演讲数据type
    public static final int VALUE_35 = 35;
    public static final int VALUE_38 = 38;
    /**
     * final fixes only the array reference; any caller can still overwrite the four elements,
     * which changes the value for every other reader.
     */
    public static final float[] FLOAT_RATIOS = {0.28F, 0.31F, 0.28F, 0.22F};
    //全屏发言开始
    public static final long DELAY_MS_3000 = 3000;
    /**
     * The stored key text is CAMREA_ANGLE, not the constant's name, so readers and writers must
     * use this constant to match it.
     */
    public static final String CAMERA_ANGLE_KEY = "CAMREA_ANGLE";
    public static final String STREAM_TYPE_KEY = "STREAM_TYPE_16";
    //自动上下台接口
    public static final String ROTATE_SPEAK_URL="/cloudclass-core-api/api/user/speak/rotate";
    //锁定用户接口
    public static final String LOCK_SPEAK_URL="/api/user/speak/lock";
    //短链
    public static final String BASE_API_URL="https://api.service.example/api/";
    //白板授权
    public static final String DOC_AUTH_LIST_URL=BASE_API_URL+"v1/serve/doc/auth/list";
    //云屏短链
    public static final String VIDEO_RELATED_URL=BASE_API_URL+"v1/serve/video/onrelated";
    /**
     * 是否开起多租户*/
    public static final int VALUE_280 = 280;
    public static final int VALUE_157 = 157;
    /**
     * Held as a string, so code that needs the number -10 must parse it.
     */
    public static final String OFFSET_STRING = "-10";
    /**
     * 清空画板宫格消息
     */
    public static final int VALUE_5 = 5;
    public static final int VALUE_0 = 0;
    /**
     * 0x64 is 6 × 16 + 4 = 100.
     */
    public static final int VALUE_100 = 0x64;
    /* ↓↓↓CC-Saas↓↓↓ */
    // 第一页
    public static final int SLOT_0 = 0;
    // 第二页
    public static final int SLOT_1 = 1;
    // 第三页
    public static final int SLOT_2 = 2;
    // 第四页
    public static final int SLOT_3 = 3;
    // 第五页
    public static final int SLOT_4 = 4;
    // 第六页
    public static final int SLOT_5 = 5;
    // 第七页
    public static final int SLOT_6 = 6;
    // 第八页
    public static final int SLOT_7 = 7;
    // 第九页
    public static final int SLOT_8 = 8;
    // 第十页
    public static final int SLOT_9 = 9;
    // 第十一页
    public static final int SLOT_10 = 10;
    // 第十二页
    public static final int SLOT_11 = 11;
    // 第十三页
    public static final int SLOT_12 = 12;
    // 第十四页
    public static final int SLOT_13 = 13;
    // 第十五页
    public static final int SLOT_14 = 14;
    // 第十六页
    public static final int SLOT_15 = 15;
    /*->  常量       ↓↓↓      */
    // 宫格模式
    public static final int MODE_0 = 0;
    // 媒体模式-全屏音视频
    public static final int MODE_1 = 1;
    // 媒体模式-视频-部分音视频
    public static final int MODE_2 = 2;
    // 媒体模式-音频-部分音视频
    public static final int MODE_3 = 3;
    // 课件模式-全屏课件
    public static final int MODE_4 = 4;
    // 课件模式-部分课件
    public static final int MODE_5 = 5;
    // 点名接口
    public static final String ROLLCALLS_PATH="/cloudclass-core-api/api/user/rollcalls/get";
    // 课件接口
    public static final String DOC_INFO_PATH="/cloudclass-core-api/api/document/queryDocInfo";
    /**
     * @description: 练习接口
     */
    public static final String DRAW_PRACTICE_PATH="/cloudclass-core-api/api/user/draw/practice/drawing_info";
    // 交互token接口
    public static final String INTERACTIVE_TOKEN_PATH="/cloudclass-core-api/api/interactive/token";
    /**
     * ComponentTokenRequest writes the same path in its own literal URL, so changing this constant
     * does not change that request.
     */
    public static final String COMPONENT_TOKEN_PATH="/cloudclass-core-api/api/interactive/component/token";
    // 非法错误嘛101
    public static final int VALUE_101 = 101;
    // 非法返回值102
    public static final int VALUE_102 = 102;
    // 正确返回值200
    public static final int VALUE_200 = 200;
    // 服务异常201
    public static final int VALUE_201 = 201;
    // token过期直接重新登录干!202
    public static final int VALUE_202 = 202;
    // 非正常方式登录，直接被T.203
    public static final int VALUE_203 = 203;
    // 被老师T，直接返回房间选择界面204
    public static final int VALUE_204 = 204;
    // token过期，提示重新登录205
    public static final int VALUE_205 = 205;
    // 请先加入房间
    public static final int VALUE_206 = 206;
    // 重复登录
    public static final int VALUE_207 = 207;
    // 数字1
    public static final int VALUE_1 = 1;
    /* <-  常量       ↑↑↑      */
    // 命令码 ⬇⬇⬇
    /* <- CC-Saas 宣讲 小班课 一对一 学生房间       ↓↓↓       */
    // 白板显示
    public static final int CODE_4096 = 0x1000;
    // 操作翻页
    public static final int CODE_4097 = 4097;
    // 逐页
    public static final int CODE_4098 = 4098;
    // 画笔
    public static final int CODE_4099 = 4099;
    // 擦除线
    public static final int CODE_4100 = 4100;
    // 一键清屏
    public static final int CODE_4101 = 4101;
    // 上下课3：上，4：下
    public static final int CODE_4102 = 4102;
    // 0:设置聊天，1：聊天 4103
    public static final int CODE_4103 = 4103;
}
