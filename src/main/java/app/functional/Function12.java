package app.functional;

/**
 * 十二参数函数
 *
 * @param <P1> 第一个参数类型
 * @param <P2> 第二个参数类型
 * @param <P3> 第三个参数类型
 * @param <P4> 第四个参数类型
 * @param <P5> 第五个参数类型
 * @param <P6> 第六个参数类型
 * @param <P7> 第七个参数类型
 * @param <P8> 第八个参数类型
 * @param <P9> 第九个参数类型
 * @param <P10> 第十个参数类型
 * @param <P11> 第十一个参数类型
 * @param <P12> 第十二个参数类型
 * @param <R> 输出参数类型
 */
public interface Function12<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> {
}
