package app.zalletix.rn.module.event;

public class ClassifyEvent {
}
