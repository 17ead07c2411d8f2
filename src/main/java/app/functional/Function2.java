/*
 * Whatever P1, P2 and R are, apply takes a CharSequence and an Integer and returns a Result.
 */
package app.functional;

import app.result.Result;

/**
 * 两个参数函数
 * @param <P1> 第一个参数类型
 * @param <P2> 第二个参数类型
 */
public interface Function2<P1,P2,R> {
	Result apply(CharSequence str,Integer i);
}
