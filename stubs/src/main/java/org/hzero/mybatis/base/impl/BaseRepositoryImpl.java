package org.hzero.mybatis.base.impl;

import java.util.Date;
import java.util.List;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.domain.AuditDomain;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import org.hzero.mybatis.base.BaseRepository;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;
import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.entity.Example;

/**
 * Stand-in for the platform's generic repository: hands on to the tk.mybatis mapper of {@code T}
 * and fills the audit fields of an {@link AuditDomain}.
 */
public abstract class BaseRepositoryImpl<T> implements BaseRepository<T> {

    @Autowired
    protected Mapper<T> mapper;

    @Override
    public List<T> select(T record) {
        return mapper.select(record);
    }

    @Override
    public List<T> select(String property, Object value) {
        Example example = new Example(GenericTypeResolver.resolveTypeArgument(getClass(), BaseRepositoryImpl.class));
        example.createCriteria().andEqualTo(property, value);
        return mapper.selectByExample(example);
    }

    @Override
    public T selectOne(T record) {
        return mapper.selectOne(record);
    }

    @Override
    public List<T> selectAll() {
        return mapper.selectAll();
    }

    @Override
    public T selectByPrimaryKey(Object key) {
        return mapper.selectByPrimaryKey(key);
    }

    @Override
    public Page<T> pageAndSort(PageRequest pageRequest, T record) {
        return PageHelper.doPageAndSort(pageRequest, () -> mapper.select(record));
    }

    @Override
    public int insertSelective(T record) {
        audit(record, true);
        return mapper.insertSelective(record);
    }

    @Override
    public List<T> batchInsertSelective(List<T> records) {
        records.forEach(this::insertSelective);
        return records;
    }

    @Override
    public List<T> batchInsert(List<T> records) {
        records.forEach(record -> {
            audit(record, true);
            mapper.insert(record);
        });
        return records;
    }

    @Override
    public int updateByPrimaryKey(T record) {
        audit(record, false);
        return mapper.updateByPrimaryKey(record);
    }

    @Override
    public int updateByPrimaryKeySelective(T record) {
        audit(record, false);
        return mapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public List<T> batchUpdateByPrimaryKeySelective(List<T> records) {
        records.forEach(this::updateByPrimaryKeySelective);
        return records;
    }

    @Override
    public int updateOptional(T record, String... fields) {
        T row = mapper.selectByPrimaryKey(record);
        if (row == null) {
            return 0;
        }
        BeanWrapper from = new BeanWrapperImpl(record);
        BeanWrapper to = new BeanWrapperImpl(row);
        for (String field : fields) {
            to.setPropertyValue(field, from.getPropertyValue(field));
        }
        return updateByPrimaryKey(row);
    }

    @Override
    public int deleteByPrimaryKey(Object key) {
        return mapper.deleteByPrimaryKey(key);
    }

    @Override
    public int batchDeleteByPrimaryKey(List<T> records) {
        return records.stream().mapToInt(mapper::deleteByPrimaryKey).sum();
    }

    private void audit(T record, boolean insert) {
        if (record instanceof AuditDomain) {
            AuditDomain domain = (AuditDomain) record;
            Date now = new Date();
            Long userId = DetailsHelper.getUserId();
            if (insert) {
                domain.setCreatedBy(userId);
                domain.setCreationDate(now);
            }
            domain.setLastUpdatedBy(userId);
            domain.setLastUpdateDate(now);
        }
    }
}
