package app.model2;

/**
 * Mode code and its message as sent by the server.
 */
public class ModeInfo {

    @s9.c_2("mode")
    private int mode = 0;

    @s9.c_2("mode_msg")
    private String modeMessage = kp.a_2.a(1689694705918332222L);

    public int getMode() {
        return this.mode;
    }

    public String getModeMessage() {
        return modeMessage;
    }

}
