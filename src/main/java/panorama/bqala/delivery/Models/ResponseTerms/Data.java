/*
 * Payload of the terms reply: one string, content, read from the key of the same name and null
 * when that key is absent.
 */
package panorama.bqala.delivery.Models.ResponseTerms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Data {

    @SerializedName("content")
    @Expose
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
