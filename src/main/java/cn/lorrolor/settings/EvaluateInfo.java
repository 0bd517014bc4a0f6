/*
 * Plain data record of one evaluation item: the scalar fields describe the item, and the list
 * fields hold per-option values, all public and null until filled.
 */
package cn.lorrolor.settings;

import java.util.List;

/**
 * One item of the evaluation form with its options.
 */
public class EvaluateInfo {
    public String evaluateTitle;
    public String itemId;
    public String itemTitle;
    public int optionType;
    public int rank;
    public int usealbe;
    public String result;
    public List<String> content;
    public List<Integer> isDefault;
    public List<Integer> itemUseable;
    public List<String> optionId;
    public List<String> optionItemid;
    public List<String> optionarr;
}
