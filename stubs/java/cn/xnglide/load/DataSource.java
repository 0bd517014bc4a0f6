package cn.xnglide.load;

public class DataSource {
}
