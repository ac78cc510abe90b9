/*
 * Adds two queries to the generic service-library CRUD. selectSelf lists one user's library, with
 * dto supplying the name filter; selectParamList returns the template parameters of an application
 * version.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryParamDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryShowDTO;
import org.zenvarel.component.domain.entity.ConfigServiceLibrary;
import tk.mybatis.mapper.common.Mapper;

public interface ConfigServiceLibraryMapper extends Mapper<ConfigServiceLibrary> {

    /**
     * 用户服务库中的服务, 按服务名称(模糊)过滤
     */
    List<ConfigServiceLibraryShowDTO> selectSelf(@Param("dto") ConfigServiceLibraryDTO dto, @Param("userId") Long userId);

    /**
     * Backs ConfigServiceLibraryRepository.selectParamList; appId is the application version id.
     */
    List<ConfigServiceLibraryParamDTO> selectParamList(@Param("appId") Long appId);
}
