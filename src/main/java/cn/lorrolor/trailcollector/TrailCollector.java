/*
 * Plain record of one trail, with page, contact, order, product and event fields, each a string
 * that stays null when unused. customTrail starts as an empty map, so extra key-value pairs can be
 * put in directly without a null check.
 */
package cn.lorrolor.trailcollector;

import java.util.HashMap;
import java.util.Map;

/**
 * One visitor trail (page view, product, order or event) the app reports to the trail server.
 */
public class TrailCollector {
    public String siteid;
    public String title;
    public String pageid;
    public String pagelevel;
    public String ref;
    public String ua;
    public String landing;
    public String oname;
    public String phone;
    public String email;
    public String qq;
    public String wechat;
    public String orderid;
    public String orderprice;
    public String productid;
    public String productname;
    public String brand;
    public String category;
    public String imageurl;
    public String marketprice;
    public String siteprice;
    public String eventtype;
    public String eventclicktype;
    public String eventpageid;
    public String eventurlpath;
    public String eleposition;
    public String eleindexposition;
    public Map<String, String> customTrail = new HashMap<>();
}
