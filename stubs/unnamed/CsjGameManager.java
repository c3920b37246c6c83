// Stand-in for the ad SDK's mini-game module, which cannot be had: it holds the game flag it is given.
package unnamed;

public class CsjGameManager {

    private static final CsjGameManager instance = new CsjGameManager();
    private int gameFlag = -1;

    public static CsjGameManager getInstance() {
        return instance;
    }

    public void setGameFlag(int flag) {
        gameFlag = flag;
    }
}
