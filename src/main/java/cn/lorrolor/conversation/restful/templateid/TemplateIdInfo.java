/*
 * Two public string fields, filled by TemplateidManager from each list item.
 */
package cn.lorrolor.conversation.restful.templateid;

/**
 * A template (reception group) of the site.
 */
public class TemplateIdInfo {
    public String templateid;
    public String templatename;
}
