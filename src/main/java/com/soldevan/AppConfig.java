package com.soldevan;

import java.util.Random;

/**
 * 程序配置信息, 根据编译包的需求修改
 * 
 * 1. 打包版本号更新 <br>
 * 2. 默认打开域名更新(home域名) <br>
 */
public class AppConfig {

  /**
   * 应用版本号
   */
  public static final String APP_VERSION = "BCY_V001";
  
  /**
   * 应用默认打开的Home地址
   */
  public static final String HOME_LOAD_URL = "http://www.site.example/bctv/pages/index.html?uid=100&t=" + new Random().nextInt(100);
  
}
