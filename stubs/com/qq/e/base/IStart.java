/* Stand-in for the ad SDK's marker interface of the Activity the app starts in. */
package com.qq.e.base;

public interface IStart extends IBase {
}
