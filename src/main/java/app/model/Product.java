/*
 * Gson-mapped item with an id, name, image URL, description, type and revenue. Each private field
 * is accessed through a getter and setter pair, and BaseModel supplies a toString that prints the
 * object as JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Product extends BaseModel {

    @SerializedName("")
    private String id;

    @SerializedName("")
    private String name;

    @SerializedName("")
    private String imageUrl;

    @SerializedName("")
    private String description;

    @SerializedName("")
    private String type;

    /**
     * Revenue is a primitive double, so when the JSON omits it Gson leaves it at 0.0 rather than
     * null, and callers cannot tell a missing value from zero.
     */
    @SerializedName("")
    private double revenue;

    public double getRevenue() {
        return revenue;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
