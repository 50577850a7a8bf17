package com.elrino.aiservice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String LIBRARY_PACKAGE_NAME = "com.elrino.aiservice";

  public static final String BUILD_TYPE = "release";

  public static final String URL_EXPAND = "https://outpaint-core.example";

  public static final String URL_FACE_BEAUTY = "https://beauty-core.example";

  public static final String URL_REMOVE_OBJECT = "https://objectremoval-core.example";

  public static final String URL_CLOTHES = "https://cloth-change-core.example";

  public static final String URL_ENHANCE = "https://enhance-core.example";

  public static final String URL_SEGMENTATION = "https://segment-core.example";

  public static final String URL_IMAGE_AI = "https://img-gen-wrapper.example";

  public static final String URL_AI_STYLE = "https://style-manager.example/";

  public static final String URL_FITTING = "https://fitting-core.example";

  public static final String URL_BODY_BEAUTIFY = "https://beauty-core.example";

  public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5z8DrSdxAFy5ju27JzxUDGD5OdPRnKVrXPypiBVT7NK4ltgbcud3+Li3H1DiAFNvaSDPumZMEbAkfGWZ6s3KtiI7TRmZwQ2yyH6mug6GhrCLD6CZJUQ2CPmhO3JYTYOgN53E6hwm/Teb9I156S04qHjLLLBxk9Mklu5X06kdhMBYwHFAZ3oByeoWUryrQC0Mv9C5ZahKzoQNuJNL2sv+ws2e5Zaj8Rid4AjhvqB6dYhWP4QM+0IiNjs/j08aRgcyOrenbQEIieU+XF6mQWF2Jfg317e0KjWnpru+uPVVgrEn9rNvQeXu2u4SZhT6rnLQzBLbJrngNcNw3gXfxxsoowIDAQAB";
}
