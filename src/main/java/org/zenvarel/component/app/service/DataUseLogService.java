package org.zenvarel.component.app.service;

/**
 * 数据使用日志应用服务; 接口注入了它, 尚无调用的方法
 */
public interface DataUseLogService {
}
