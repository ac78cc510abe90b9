package org.hzero.mybatis.base;

import java.util.List;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

/**
 * Stand-in for the platform's generic repository of an entity: CRUD over its tk.mybatis mapper.
 * A probe entity matches rows whose columns equal its non-null fields.
 */
public interface BaseRepository<T> {

    List<T> select(T record);

    /**
     * The rows whose column of this field equals the value.
     */
    List<T> select(String property, Object value);

    T selectOne(T record);

    List<T> selectAll();

    T selectByPrimaryKey(Object key);

    Page<T> pageAndSort(PageRequest pageRequest, T record);

    int insertSelective(T record);

    List<T> batchInsertSelective(List<T> records);

    List<T> batchInsert(List<T> records);

    int updateByPrimaryKey(T record);

    int updateByPrimaryKeySelective(T record);

    List<T> batchUpdateByPrimaryKeySelective(List<T> records);

    /**
     * Updates only the named fields of the row, also to null.
     */
    int updateOptional(T record, String... fields);

    int deleteByPrimaryKey(Object key);

    int batchDeleteByPrimaryKey(List<T> records);
}
