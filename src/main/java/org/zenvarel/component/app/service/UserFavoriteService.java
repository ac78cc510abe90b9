package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.UserFavoriteDTO;
import org.zenvarel.component.api.controller.v1.dto.UserInfoDTO;
import org.zenvarel.component.domain.entity.UserFavorite;

/**
 * 用户收藏应用服务
 */
public interface UserFavoriteService {

    /**
     * 当前用户的收藏, 带所收藏版本的名称与版本号; favTypeCode不空时只取该类型的
     */
    List<UserFavoriteDTO> listUserFavorite(UserFavoriteDTO userFavoriteDTO);

    /**
     * 移除当前用户的收藏: 按id, 或按favTypeCode与versionId; 两者皆无时报错
     */
    void deleteUserFavorite(UserFavorite userFavorite);

    /**
     * 移除当前用户对某组件、应用或产品所有版本的收藏
     */
    void deleteAllVersion(Long sourceId, String sourceType);

    /**
     * 收藏过某组件、应用或产品(任一版本)的用户
     */
    List<UserInfoDTO> selectUserIdBySourceCodeAndType(Long favSourceCode, String favTypeCode);
}
