package io.choerodon.mybatis.domain;

import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Stand-in for the platform's entity base: who made and last changed a row and when (filled by
 * {@code BaseRepositoryImpl} on insert and update), and the translations a request carries
 * ({@code _tls}: field, then language, then text).
 */
@Getter
@Setter
public abstract class AuditDomain {

    @Column(name = "created_by", updatable = false)
    private Long createdBy;

    @Column(name = "creation_date", updatable = false)
    private Date creationDate;

    private Long lastUpdatedBy;

    private Date lastUpdateDate;

    @Transient
    private Map<String, Map<String, String>> _tls;
}
