/*
 * A mutable description of one panel function. Only isClickable has a non-default initial value,
 * true.
 */
package cn.lorrolor.funcplus;

/**
 * One function of the input panel ("plus" menu or shortcut): name, icon and what it opens.
 */
public class FunctionSettingsBody {
    public String functionName;
    public int functionIcon;
    public Class<?> functionClass;
    public boolean isDefineFunc;
    public boolean isClickable = true;
    public int plusFunctionType;
}
