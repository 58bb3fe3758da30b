package app.model;

import dx.SerializedName;

public class Message extends BaseModel {

    @SerializedName("")
    public String title;

    @SerializedName("")
    public String body;
}
