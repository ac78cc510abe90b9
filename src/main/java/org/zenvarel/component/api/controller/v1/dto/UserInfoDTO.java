/*
 * Wraps a user id for responses.
 */
package org.zenvarel.component.api.controller.v1.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 用户, 本平台的用户仅有ID
 */
@Data
@AllArgsConstructor
public class UserInfoDTO {

    private Long userId;
}
