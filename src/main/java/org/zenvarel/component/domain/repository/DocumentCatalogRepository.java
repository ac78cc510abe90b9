package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.DocumentCatalog;
import org.hzero.mybatis.base.BaseRepository;

/**
 * 文档中心目录仓库: 创建时补上当前租户, 按条件查询时按DocumentCatalog.autoTenant过滤租户
 */
public interface DocumentCatalogRepository extends BaseRepository<DocumentCatalog> {
}
