/*
 * Holds chat server connection settings read from JSON and turns them into an ordered list of
 * PortChat entries that callers read by index. loadPorts fills portsProtocol from the ports
 * string, or from the single port when that string is empty, and can move one port to the front.
 * getUrl and getPortChat then read by index and fall back to a default instead of throwing.
 * getUserName and getPassword prefer the decrypted secure fields over the plain ones.
 */
package app.model2;

import android.text.TextUtils;

import app.prefs.BaseResponse;
import strings.StringDecoder;
import app.util.CipherUtils;
import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.PortChat;

import java.util.ArrayList;

public class ChatServerConfig extends BaseResponse {

    @SerializedName("ip")
    private String ip = StringDecoder.decode(1689695010861010238L);
    @SerializedName("port")
    private int port = 0;
    @SerializedName("ports")
    private String ports = StringDecoder.decode(1689695006566042942L);
    @SerializedName("username")
    private String username = StringDecoder.decode(1689695002271075646L);
    @SerializedName("password")
    private String password = StringDecoder.decode(1689694997976108350L);
    @SerializedName("secure_username")
    private String secureUsername = StringDecoder.decode(1689694993681141054L);
    @SerializedName("secure_password")
    private String securePassword = StringDecoder.decode(1689694989386173758L);
    @SerializedName("topic")
    private String topic = StringDecoder.decode(1689694985091206462L);
    @SerializedName("tls")
    private boolean tls = false;
    @SerializedName("ports_protocol")
    private ArrayList<PortChat> portsProtocol = new ArrayList<>();

    public String getPassword() {
        String passwordFinal = password;
        // A non-empty secure_password wins; the plain password is returned only when the secure
        // field is null or empty.
        if (!TextUtils.isEmpty(securePassword)) {
            passwordFinal = CipherUtils.decrypt(securePassword);
        }
        return passwordFinal;
    }

    public PortChat getPortChat(int currentIndex) {
        PortChat portChat;
        try {
            portChat = portsProtocol.get(currentIndex);
        } catch (IndexOutOfBoundsException e) {
            portChat = new PortChat(StringDecoder.decode(1689694937846566206L), 0);
        }

        return portChat;

    }

    public String getUrl(int currentIndex) {
        PortChat portChat;
        try {
            portChat = portsProtocol.get(currentIndex);
        } catch (IndexOutOfBoundsException e) {
            if (portsProtocol.size() > 0) {
                portChat = portsProtocol.get(0);
            } else {
                portChat = new PortChat(String.valueOf(port), 0);
            }
        }
        String urls = portChat.getPort();
        // A port string containing a decoded marker gets a decoded suffix appended; any other port
        // string is used as it is.
        urls = urls.contains(StringDecoder.decode(1689694972206304574L)) ? urls + StringDecoder.decode(1689694955026435390L) : urls;
        // The URL is built as the PortChat protocol, then ip, a decoded separator and the port
        // part.
        return portChat.protocol() + ip + StringDecoder.decode(1689694946436500798L) + urls;
    }

    public void loadPorts(String hostPort) {
        // The list is filled only when it is empty, so repeated calls add no duplicates and a list
        // that came from ports_protocol is kept as it is.
        if (portsProtocol.size() == 0) {
            if (TextUtils.isEmpty(ports)) {
                portsProtocol.add(new PortChat(String.valueOf(port), 0));
            } else {
                // Each piece of the split ports string becomes one entry, in string order.
                String[] items = ports.split(StringDecoder.decode(1689694980796239166L));
                for (String item : items) {
                    portsProtocol.add(new PortChat(String.valueOf(item), 0));
                }
            }
        }
        if (!TextUtils.isEmpty(hostPort)) {
            selectPort(hostPort);
        }
    }

    private void selectPort(String hostPort) {
        boolean isSelected = false;
        // The loop stops at the first match, and moving that entry to index 0 makes getUrl(0) use
        // it; if nothing matches, the order is unchanged.
        for (int i = 0; !isSelected && i < portsProtocol.size(); i++) {
            PortChat portChat = portsProtocol.get(i);
            if (portChat.getPort().equals(hostPort)) {
                portsProtocol.remove(portChat);
                portsProtocol.add(0, portChat);
                isSelected = true;
            }
        }
    }

    public String getUserName() {
        String userNameFinal = username;
        if (!TextUtils.isEmpty(secureUsername)) {
            userNameFinal = CipherUtils.decrypt(secureUsername);
        }
        return userNameFinal;
    }

    public int getPortCount() {
        return portsProtocol.size();
    }

    public String getTopic() {
        return topic;
    }
}
