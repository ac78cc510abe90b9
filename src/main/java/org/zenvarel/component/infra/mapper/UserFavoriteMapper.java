/*
 * Declares the user-favorite queries on top of generic single-table access for UserFavorite rows.
 * The @Param names dto, userId, type and versionIds are the names the mapped statements bind to,
 * so renaming one breaks the binding even though the code still compiles.
 */
package org.zenvarel.component.infra.mapper;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.zenvarel.component.api.controller.v1.dto.UserFavoriteDTO;
import org.zenvarel.component.domain.entity.UserFavorite;
import tk.mybatis.mapper.common.Mapper;

public interface UserFavoriteMapper extends Mapper<UserFavorite> {

    /**
     * 用户的收藏, dto.favTypeCode不空时只取该类型的
     */
    List<UserFavoriteDTO> selectUserFavorite(@Param("dto") UserFavoriteDTO dto, @Param("userId") Long userId);

    /**
     * 某类型(component、application、product)的版本行: versionId、sourceName(头的名称)、version
     */
    List<UserFavoriteDTO> selectVersions(@Param("type") String type, @Param("versionIds") Collection<Long> versionIds);
}
