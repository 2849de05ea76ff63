package app.network;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.FavouriteResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.FavouriteTemplateBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.FontBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.FontsResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.GetFavouriteTemplateBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.InteractionBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.PurchaseEventBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.PurchaseResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.SearchTagBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.SearchTagResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.SingleTemplateBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.SingleTemplatesResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplateBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplateIdListBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplateUnblockBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplatesIdListResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplatesResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.UnblockResponse;

import se.o_2;

import zc.a0_2;

public interface ApiService {

    @o_2("interaction/create")
    a0_2<retrofit2.o_2<Void>> createInteraction(@se.a_2 InteractionBody interactionBody);

    @o_2("tags")
    a0_2<retrofit2.o_2<SearchTagResponse>> searchTags(@se.a_2 SearchTagBody searchTagBody);

    @o_2("purchase/create ")
    a0_2<retrofit2.o_2<PurchaseResponse>> createPurchase(@se.a_2 PurchaseEventBody purchaseEventBody);

    @o_2("fonts")
    a0_2<retrofit2.o_2<FontsResponse>> getFonts(@se.a_2 FontBody fontBody);

    @o_2("templates")
    a0_2<retrofit2.o_2<TemplatesResponse>> getTemplates(@se.a_2 TemplateBody templateBody);

    @o_2("favourite-templates")
    a0_2<retrofit2.o_2<TemplatesResponse>> getFavouriteTemplates(@se.a_2 GetFavouriteTemplateBody getFavouriteTemplateBody);

    @o_2("unblock-template")
    a0_2<retrofit2.o_2<UnblockResponse>> unblockTemplate(@se.a_2 TemplateUnblockBody templateUnblockBody);

    @o_2("check-templates")
    a0_2<retrofit2.o_2<TemplatesIdListResponse>> checkTemplates(@se.a_2 TemplateIdListBody templateIdListBody);


    @o_2("template")
    a0_2<retrofit2.o_2<SingleTemplatesResponse>> getTemplate(@se.a_2 SingleTemplateBody singleTemplateBody);

    @o_2("favourite-template")
    a0_2<retrofit2.o_2<FavouriteResponse>> addFavouriteTemplate(@se.a_2 FavouriteTemplateBody favouriteTemplateBody);

}
