/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central),
 * with the one method PsamManager implements.
 */
package cn.zenvavan.pos.sdk;

public interface Psam {
    void destroy();
}
