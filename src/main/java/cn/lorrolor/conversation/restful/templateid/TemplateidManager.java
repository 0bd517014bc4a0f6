package cn.lorrolor.conversation.restful.templateid;

public class TemplateidManager {
}
