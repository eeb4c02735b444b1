package message;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

/**
 * Sends a picture, already uploaded, into the room's chat: to everyone or to one user.
 */
public class ImageMessageSender {
    private static final ImageMessageSender instance = new ImageMessageSender();

    public static ImageMessageSender getInstance() {
        return instance;
    }

    public void sendImage(String url) {
        CCAtlasClient.getInstance().sendPic(url);
    }

    public void sendImageToUser(String url, CCUser user) {
        CCAtlasClient.getInstance().sendPrivatePic(url, user);
    }
}
