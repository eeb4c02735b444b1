package callback;

/**
 * 回调接口。
 *
 * @param <T> 值类型
 */
public interface ValueCallback2<T>
{
	/**
	 * 回调
	 *
	 * @param value 值
	 */
	void accept(Object value);
}
