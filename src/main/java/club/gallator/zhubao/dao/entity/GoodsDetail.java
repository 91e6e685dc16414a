/*
 * Database entity for one product with its stock, pricing, status, sales, rating and a list of
 * attributes. The attribute list is kept only as a JSON string in attrsJson, written with Gson
 * when built from a list and parsed back by getAttrs on each call. Two full constructors exist:
 * one takes a List<GoodsAttr> and serialises it, the other takes the JSON text unchanged, and
 * their parameter orders differ.
 */
package club.gallator.zhubao.dao.entity;

import club.gallator.zhubao.bean.GoodsAttr;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GoodsDetail {

    private Long id;

    private int stock;

    private String name;

    private String cover;

    private String brand;

    private float price;

    private float originalPrice;

    private int status;

    private long createdAt;

    /**
     * The only stored form of the attribute list; getAttrs and setAttrs convert to and from it.
     */
    private String attrsJson;
    private int sales;
    private float rating;

    private Map<String, String> attrMap;

    /**
     * Serialises attrs with Gson at construction; a null list is stored as the JSON text null, and
     * getAttrs then returns null rather than an empty list.
     */
    public GoodsDetail(Long id, int stock, String name, String cover, String brand, float price, float originalPrice, int status, long createdAt, int sales, List<GoodsAttr> attrs, float rating) {
        this.id = id;
        this.stock = stock;
        this.name = name;
        this.cover = cover;
        this.brand = brand;
        this.price = price;
        this.originalPrice = originalPrice;
        this.status = status;
        this.createdAt = createdAt;
        this.attrsJson = new Gson().toJson(attrs);
        this.sales = sales;
        this.rating = rating;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Returns the raw JSON; changing it does not change any list already returned by getAttrs.
     */
    public String getAttrsJson() {
        return attrsJson;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getCover() {
        return cover;
    }

    public String getBrand() {
        return brand;
    }

    public Long getId() {
        return id;
    }

    public int getSales() {
        return sales;
    }

    /**
     * Stores the text unchecked; if it is not a JSON array of GoodsAttr, the next getAttrs call
     * throws from Gson.
     */
    public void setAttrsJson(String attrsJson) {
        this.attrsJson = attrsJson;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Parses attrsJson on every call and returns a new list, so edits to that list are lost unless
     * passed back through setAttrs.
     */
    public List<GoodsAttr> getAttrs() {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // List.class cannot carry, so Gson builds GoodsAttr objects rather than maps.
        Type type = new TypeToken<List<GoodsAttr>>(){}.getType();
        return gson.fromJson(attrsJson, type);
    }

    public float getRating() {
        return rating;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Replaces the stored JSON with a fresh serialisation of the given list.
     */
    public void setAttrs(List<GoodsAttr> attrs) {
        this.attrsJson = new Gson().toJson(attrs);
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Takes the JSON already serialised; attrsJson sits after originalPrice here, while the list
     * constructor takes its list near the end, so the two signatures are not interchangeable.
     */
    public GoodsDetail(Long id, int stock, String name, String cover, String brand, float price, float originalPrice, String attrsJson, int status, long createdAt, int sales, float rating) {
        this.id = id;
        this.stock = stock;
        this.name = name;
        this.cover = cover;
        this.brand = brand;
        this.price = price;
        this.originalPrice = originalPrice;
        this.attrsJson = attrsJson;
        this.status = status;
        this.createdAt = createdAt;
        this.sales = sales;
        this.rating = rating;
    }

    /**
     * Leaves attrsJson null, so getAttrs returns null until attributes are set.
     */
    public GoodsDetail() {
    }

}
