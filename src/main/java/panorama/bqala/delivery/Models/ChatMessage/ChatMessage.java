/*
 * Holds a chat message's text, owner, type and state as strings, with a Long timestamp. The
 * four-argument constructor stamps the time from the current clock, while the empty one leaves
 * every field null. Only the time has a setter, so the other values can be given only through the
 * constructor.
 */
package panorama.bqala.delivery.Models.ChatMessage;

/**
 * One chat message, stored in the database through its getters.
 */
public class ChatMessage {

    private String messageText;
    private String messageOwner;
    private String type;
    private String messageState;
    /**
     * Epoch milliseconds, stamped when the object is built.
     */
    private Long messageTime;

    public ChatMessage(String messageText, String messageOwner, String type, String messageState) {
        this.messageText = messageText;
        this.messageOwner = messageOwner;
        this.type = type;
        this.messageState = messageState;
        this.messageTime = System.currentTimeMillis();
    }

    public ChatMessage() {
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageOwner() {
        return messageOwner;
    }

    public String getType() {
        return type;
    }

    public String getMessageState() {
        return messageState;
    }

    public Long getMessageTime() {
        return messageTime;
    }

    /**
     * Lets a stored time replace the one stamped at construction.
     */
    public void setMessageTime(Long messageTime) {
        this.messageTime = messageTime;
    }
}
