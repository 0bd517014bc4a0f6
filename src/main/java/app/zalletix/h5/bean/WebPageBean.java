package app.zalletix.h5.bean;

public class WebPageBean {
}
