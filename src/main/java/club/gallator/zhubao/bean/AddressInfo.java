/*
 * Region record holding a name, ids, codes and timestamps. It implements CityInterface from the
 * address selector library by exposing name through getCityName and id through getCurrentId.
 */
package club.gallator.zhubao.bean;

import com.mic.adressselectorlib.CityInterface;

public class AddressInfo implements CityInterface {

    private String adcode;
    /**
     * citycode and districts are typed Object, so Gson stores whatever JSON shape arrives (string,
     * number, list or map), and readers must check the runtime type before using them.
     */
    private Object citycode;
    private String createTime;
    private Object districts;
    private String editTime;
    private int id;
    private String name;
    private int superiorId;

    public String getAdcode() {
        return adcode;
    }

    @Override
    public String getCityName() {
        return this.name;
    }

    public Object getCitycode() {
        return citycode;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public int getCurrentId() {
        return id;
    }

    public Object getDistricts() {
        return districts;
    }

    public String getEditTime() {
        return editTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSuperiorId() {
        return superiorId;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setCitycode(Object citycode) {
        this.citycode = citycode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDistricts(Object districts) {
        this.districts = districts;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSuperiorId(int superiorId) {
        this.superiorId = superiorId;
    }

}
