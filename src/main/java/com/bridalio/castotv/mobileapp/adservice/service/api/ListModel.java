package com.bridalio.castotv.mobileapp.adservice.service.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings, as written in assets/settings.json.
 */
public class ListModel {
    /** Start screen kinds in order: gender, name, info1, info2, vpn, dashboard, or any other name. */
    public List<String> startScreens;
    public Integer startScreenRepeatCount;
    public Integer exitScreenRepeatCount;
    public boolean adOnBack;
    /** Which of the promo views "1", "2" and "3" show; empty shows none. */
    public String qurekaButtons;
    /** Names the closing screens, e.g. "thankyou". */
    public String screenCount;
    /** "N-M": N countries to pick the VPN server from, M start failures before next shows. */
    public String video;
    /** Entry 2 is the "-"-separated list of VPN country codes. */
    public List<String> webSiteLink;
    public String privacyPolicyUrl;
    public String qurekaUrl;

    public ListModel(JSONObject json) throws JSONException {
        this.startScreens = strings(json.getJSONArray("startScreens"));
        this.startScreenRepeatCount = json.getInt("startScreenRepeatCount");
        this.exitScreenRepeatCount = json.getInt("exitScreenRepeatCount");
        this.adOnBack = json.getBoolean("adOnBack");
        this.qurekaButtons = json.getString("qurekaButtons");
        this.screenCount = json.getString("screenCount");
        this.video = json.getString("video");
        this.webSiteLink = strings(json.getJSONArray("webSiteLink"));
        this.privacyPolicyUrl = json.getString("privacyPolicyUrl");
        this.qurekaUrl = json.getString("qurekaUrl");
    }

    public static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
