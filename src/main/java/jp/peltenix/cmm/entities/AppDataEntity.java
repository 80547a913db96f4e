package jp.peltenix.cmm.entities;

/**
 * 自社広告のアプリデータ.
 * AdfurikunGameActivity only creates it; no member of it is read yet.
 */
public class AppDataEntity {
}
