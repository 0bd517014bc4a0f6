package app.zalletix.rn.module.result;

public class MarkResultData {
}
