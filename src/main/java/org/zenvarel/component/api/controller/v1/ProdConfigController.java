/*
 * Product configuration endpoints. One lists product lines by an operation flag, an optional
 * category code and an optional product name, querying ProductRepository. Two write endpoints save
 * and update a product's configuration through CompConfigService. POST and PUT share one path, and
 * both take productId as a query parameter and a ConfigProdCreateDTO body. The DTO the service
 * returns is echoed back to the caller.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.ConfigProdCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.app.service.CompConfigService;
import org.zenvarel.component.app.service.DataUseLogService;
import org.zenvarel.component.domain.repository.ProductRepository;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 服务配置   API
 *
 */
@RestController("ProdConfigController.v1")
@RequestMapping("/v1/{organizationId}/product/config")
@Api(tags = {"product-config-site"})
public class ProdConfigController extends BaseController {

    // Used only by the opFlag lookup.
    @Autowired
    private ProductRepository productRepository;
    // Handles both the save and the update of a product configuration.
    @Autowired
    private CompConfigService compConfigService;
    @Autowired
    private DataUseLogService dataUseLogService;

    @ApiOperation(value = "通过op标识带出产品列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/opFlag"})
    public ResponseEntity<List<ProductLineDTO>> listByOpFlag(@PathVariable Long organizationId, @RequestParam String opFlag,
                                                               @RequestParam(required = false) String categoryCode, @RequestParam(required = false) String productName) {
        // A ProductLineDTO doubles as the query condition object here.
        ProductLineDTO paramVO = new ProductLineDTO();
        // The productName request parameter fills the DTO's name field. It is null when omitted,
        // as is categoryCode.
        paramVO.setName(productName);
        paramVO.setCategoryCode(categoryCode);
        // opFlag is the only required filter; a request without it fails binding.
        paramVO.setOpFlag(opFlag);
        // The detail query returns the product lines matching the conditions set above, and the
        // list is returned as is.
        List<ProductLineDTO> productLineList = productRepository.selectDetailByCondition(paramVO);
        return Results.success(productLineList);
    }

    @ApiOperation(value = "服务选配产品服务保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping()
    public ResponseEntity<ConfigProdCreateDTO> createConfigProduct(@PathVariable Long organizationId, @RequestParam Long productId,
                                                                   @RequestBody ConfigProdCreateDTO configProdCreateDTO) {
        // The productId from the query string and the posted DTO go to the service together. Its
        // returned DTO becomes the response body.
        ConfigProdCreateDTO result = compConfigService.createConfigProduct(productId, configProdCreateDTO);
        return Results.success(result);
    }

    @ApiOperation(value = "服务选配产品服务更新")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping()
    public ResponseEntity<ConfigProdCreateDTO> updateConfigProduct(@PathVariable Long organizationId, @RequestParam Long productId,
                                                                   @RequestBody ConfigProdCreateDTO configProdCreateDTO) {
        // Same inputs and result shape as the save, but on PUT, so the HTTP method alone picks
        // between creating and updating.
        ConfigProdCreateDTO result = compConfigService.updateConfigProduct(productId, configProdCreateDTO);
        return Results.success(result);
    }

}
