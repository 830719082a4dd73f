package app.cutout.impl;

/**
 * Samsung手机实现类: Samsung declares the cutout in the framework resource
 * config_mainBuiltInDisplayCutout, which ResourceCutoutImpl reads.
 */
public class SamsungCutoutImpl extends ResourceCutoutImpl {
}
