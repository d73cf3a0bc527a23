// Stand-in for the host framework: the plug-in's parameters, which this plug-in does not read.
package com.ssu8.sdk;

public class SDKParams {
}
