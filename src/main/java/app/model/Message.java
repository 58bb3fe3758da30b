/*
 * Plain title and body pair mapped by Gson, with public fields and the JSON toString from
 * BaseModel.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Message extends BaseModel {

    @SerializedName("")
    public String title;

    @SerializedName("")
    public String body;
}
