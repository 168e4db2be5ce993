/*
 * Singleton handing out the body judge; nothing in this class reassigns the field, so callers
 * always get the DefaultBodyJudge.
 */
package judge;

public class BodyJudgeManager {

    private BodyJudge bodyJudge = new DefaultBodyJudge();


    /**
     * The instance is created when this holder class is first initialized, on the first
     * getInstance call.
     */
    private static class Holder {
        private static BodyJudgeManager INSTANCE = new BodyJudgeManager();
    }

    public static BodyJudgeManager getInstance() {
        return BodyJudgeManager.Holder.INSTANCE;
    }

    public BodyJudge getBodyJudge() {
        return bodyJudge;
    }

    private BodyJudgeManager() {
    }

}
