/* Stand-in for the ad SDK's marker interface of its host Activities. */
package com.qq.e.base;

public interface IBase {
}
