// Stand-in for JCVideoPlayerManager of the video player fork (a fork no registry serves), written
// from its callers: the current player and the player shown full screen.
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayerManager {

    /** The player shown full screen, or null. */
    public static JCVideoPlayer SECOND_FLOOR_JCVD;

    private static JCVideoPlayer firstFloor;

    public static void setFirstFloor(JCVideoPlayer player) {
        firstFloor = player;
    }

    /** The player that plays, or played last, or null. */
    public static JCVideoPlayer getCurrentJcvd() {
        return firstFloor;
    }
}
