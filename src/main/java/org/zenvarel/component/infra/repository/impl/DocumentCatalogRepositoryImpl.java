/*
 * Fills in the caller's tenant for DocumentCatalog reads and inserts before deferring to the
 * inherited repository methods.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import io.choerodon.core.oauth.DetailsHelper;
import org.zenvarel.component.domain.entity.DocumentCatalog;
import org.zenvarel.component.domain.repository.DocumentCatalogRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class DocumentCatalogRepositoryImpl extends BaseRepositoryImpl<DocumentCatalog> implements DocumentCatalogRepository {

    @Override
    public List<DocumentCatalog> select(DocumentCatalog record) {
        // Only records flagged auto-tenant that have no tenant of their own are scoped to the
        // current tenant from DetailsHelper. The record passed in is changed in place.
        if (record.isAutoTenant() && record.getTenantId() == null) {
            record.setTenantId(DetailsHelper.getTenantId());
        }
        return super.select(record);
    }

    @Override
    public int insertSelective(DocumentCatalog record) {
        // A missing tenant is taken from DetailsHelper; an explicit tenantId is kept as given.
        if (record.getTenantId() == null) {
            record.setTenantId(DetailsHelper.getTenantId());
        }
        return super.insertSelective(record);
    }

    /**
     * 逐条按非空字段插入, 未给的字段取列的默认值
     */
    @Override
    public List<DocumentCatalog> batchInsert(List<DocumentCatalog> records) {
        return batchInsertSelective(records);
    }
}
