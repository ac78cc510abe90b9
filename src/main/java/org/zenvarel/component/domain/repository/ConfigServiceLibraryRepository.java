/*
 * Stores service library entries and adds selectParamList, which returns the template parameters
 * of an application version given as appId.
 */
package org.zenvarel.component.domain.repository;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryParamDTO;
import org.zenvarel.component.domain.entity.ConfigServiceLibrary;
import org.hzero.mybatis.base.BaseRepository;

public interface ConfigServiceLibraryRepository extends BaseRepository<ConfigServiceLibrary> {

    /**
     * 服务版本(appId为应用版本ID)模板的参数
     */
    List<ConfigServiceLibraryParamDTO> selectParamList(Long appId);
}
