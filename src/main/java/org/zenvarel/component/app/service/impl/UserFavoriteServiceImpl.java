/*
 * Serves the current user's favorites. It lists them with each favorite's source name and version
 * filled in, deletes one or all versions of a source, and finds which users favorited a source.
 * Every delete goes through deleteOwn, which forces the current user id onto the probe, so the
 * lookup that feeds the batch delete is scoped to that user.
 */
package org.zenvarel.component.app.service.impl;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import io.choerodon.core.exception.CommonException;
import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.UserFavoriteDTO;
import org.zenvarel.component.api.controller.v1.dto.UserInfoDTO;
import org.zenvarel.component.app.service.UserFavoriteService;
import org.zenvarel.component.domain.entity.UserFavorite;
import org.zenvarel.component.domain.repository.UserFavoriteRepository;
import org.zenvarel.component.infra.mapper.UserFavoriteMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserFavoriteServiceImpl implements UserFavoriteService {

    @Autowired
    private UserFavoriteRepository userFavoriteRepository;

    @Autowired
    private UserFavoriteMapper userFavoriteMapper;

    /**
     * 分页查询的结果即返回的列表, 名称与版本号按类型另查后填入
     */
    @Override
    public List<UserFavoriteDTO> listUserFavorite(UserFavoriteDTO userFavoriteDTO) {
        List<UserFavoriteDTO> favorites = userFavoriteMapper.selectUserFavorite(userFavoriteDTO, SystemUtil.getUserId());
        favorites.stream().collect(Collectors.groupingBy(UserFavorite::getFavTypeCode)).forEach((type, rows) -> {
            Map<Long, UserFavoriteDTO> versions = userFavoriteMapper.selectVersions(type,
                    rows.stream().map(UserFavorite::getVersionId).collect(Collectors.toSet())).stream()
                    .collect(Collectors.toMap(UserFavorite::getVersionId, Function.identity()));
            rows.stream().filter(row -> versions.containsKey(row.getVersionId())).forEach(row -> {
                row.setSourceName(versions.get(row.getVersionId()).getSourceName());
                row.setVersion(versions.get(row.getVersionId()).getVersion());
            });
        });
        return favorites;
    }

    @Override
    public void deleteUserFavorite(UserFavorite userFavorite) {
        if (userFavorite.getId() == null && (userFavorite.getFavTypeCode() == null || userFavorite.getVersionId() == null)) {
            throw new CommonException("error.favorite.not_named");
        }
        deleteOwn(userFavorite);
    }

    @Override
    public void deleteAllVersion(Long sourceId, String sourceType) {
        UserFavorite probe = new UserFavorite();
        probe.setFavSourceCode(sourceId);
        probe.setFavTypeCode(sourceType);
        deleteOwn(probe);
    }

    @Override
    public List<UserInfoDTO> selectUserIdBySourceCodeAndType(Long favSourceCode, String favTypeCode) {
        UserFavorite probe = new UserFavorite();
        probe.setFavSourceCode(favSourceCode);
        probe.setFavTypeCode(favTypeCode);
        return userFavoriteRepository.select(probe).stream().map(UserFavorite::getUserId).distinct().sorted()
                .map(UserInfoDTO::new).collect(Collectors.toList());
    }

    /**
     * 删除当前用户与probe非空字段相符的收藏
     */
    private void deleteOwn(UserFavorite probe) {
        // Overwrites any userId the caller put on the probe. Matching rows are selected first,
        // then deleted by primary key.
        probe.setUserId(SystemUtil.getUserId());
        userFavoriteRepository.batchDeleteByPrimaryKey(userFavoriteRepository.select(probe));
    }
}
