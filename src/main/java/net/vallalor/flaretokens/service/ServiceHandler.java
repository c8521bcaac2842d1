/*
 * Creates one instance each of the menu, logger, data and importer services when the enum constant
 * SERVICE is first used, and hands out those same instances to every caller.
 */
package net.vallalor.flaretokens.service;

import net.vallalor.flaretokens.service.menu.MenuService;

public enum ServiceHandler {
    SERVICE;

    private MenuService menuService = new MenuService();
    public MenuService getMenuService() {
        return menuService;
    }

    private LoggerService loggerService = new LoggerService();
    public LoggerService getLoggerService() {
        return loggerService;
    }

    private DataService dataService = new DataService();
    public DataService getDataService() {
        return dataService;
    }

    private ImporterService importerService = new ImporterService();
    public ImporterService getImporterService() {
        return importerService;
    }
}
