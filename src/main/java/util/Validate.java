package util;

class Validate
{
    /**
     * 检查确保布尔表达式为真，否则抛出异常。
     * <pre>Validate.checkArgument(i >= 0, "参数不能是负数：%d", i);</pre>
     *
     * @param expression 布尔表达式
     * @param errorMessage 用于String.format的错误信息格式
     * @param args 格式化参数
     * @throws IllegalArgumentException 如果布尔表达式为假
     */
    static void checkArgument(boolean expression, final String errorMessage, final Object... args)
    {
        if (!expression)
        {
            // The message is formatted only when the check fails, so success costs no
            // String.format call.
            throw new IllegalArgumentException(String.format(errorMessage, args));
        }
    }
}
