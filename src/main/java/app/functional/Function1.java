/*
 * Generic single-argument function mapping a P1 value to an R result.
 */
package app.functional;

/**
 * 一个参数函数
 * @param <P1> 参数类型
 * @param <R> 输出类型
 */
public interface Function1<P1,R> {
	R apply(P1 arg1);
}
