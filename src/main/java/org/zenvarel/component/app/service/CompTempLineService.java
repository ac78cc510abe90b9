package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.vo.TempLineUploadVO;
import org.hzero.boot.file.dto.FileSimpleDTO;
import org.springframework.web.multipart.MultipartFile;

/**
 * 组件模板行应用服务
 */
public interface CompTempLineService {

    /**
     * 模板行文件存入文件存储
     */
    FileSimpleDTO upload(MultipartFile file);

    /**
     * zip中每个文件存入文件存储, 按文件路径新建或更新模板行; clearFlag为true时先删除模板的原有行
     */
    List<TempLineUploadVO> zipUpload(MultipartFile file, Long headerId, Boolean clearFlag);

    /**
     * 读取模板Git地址、分支下的文件, 同zip上传一样更新模板行
     */
    List<TempLineUploadVO> gitUpdate(CompTempHeader compTempHeader);
}
