package cn.lorrolor.chatoperator.base;

/**
 * Events the input panel passes between its parts.
 */
public interface IChatOperatorEvent {
}
